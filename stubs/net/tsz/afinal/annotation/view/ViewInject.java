// Stand-in for afinal's @ViewInject (net.tsz.afinal): no package registry serves afinal, so this
// small replacement is written from the app's calls. FinalActivity.setContentView fills the fields.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在字段上：setContentView之后用findViewById(id)填入该字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id();
}
