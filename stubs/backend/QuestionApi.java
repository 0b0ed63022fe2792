/* Part of the backend stand-in (see Backend.java): the question endpoints. */
package backend;

class QuestionApi
{
	static void register(final Backend backend)
	{
	}
}
