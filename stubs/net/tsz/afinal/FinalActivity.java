// Stand-in for afinal's FinalActivity (net.tsz.afinal): no package registry serves afinal, so this
// small replacement is written from the app's calls: an Activity whose setContentView fills the
// @ViewInject fields.
package net.tsz.afinal;

import java.lang.reflect.Field;

import net.tsz.afinal.annotation.view.ViewInject;

import android.app.Activity;

public class FinalActivity extends Activity {

	/**
	 * 加载布局，然后给本类及父类（到FinalActivity为止）中所有@ViewInject字段填入findViewById(id)
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		for (Class<?> c = getClass(); c != FinalActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					field.setAccessible(true);
					try {
						field.set(this, findViewById(inject.id()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
