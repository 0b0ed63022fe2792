/*
 * Checks the debug recorder screen in one pass. The first click of the record button starts
 * recording and relabels the button 停止; the second click stops it, restores 录音, and only then
 * shows the play view, leaving a recorded file with content.
 */
package debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lanbetra.yanse.R;

/** The recorder screen: the record button starts and stops the recorder stand-in; then the play view shows. */
@RunWith(RobolectricTestRunner.class)
public class RecorderScreenTest
{
	@Test
	public void recordThenPlayShows()
	{
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		Button record = (Button) screen.findViewById(R.id.record);
		View play = screen.findViewById(R.id.play);
		assertEquals(View.GONE, play.getVisibility());

		record.performClick();
		assertTrue(screen.recorder.isRecording());
		assertEquals("停止", record.getText().toString());
		assertEquals(View.GONE, play.getVisibility());

		record.performClick();
		assertEquals("录音", record.getText().toString());
		assertEquals(View.VISIBLE, play.getVisibility());
		assertTrue(screen.recorder.getFile().length() > 44);
	}
}
