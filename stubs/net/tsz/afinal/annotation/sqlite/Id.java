// Stand-in for afinal's @Id (net.tsz.afinal): no package registry serves afinal, so this small
// replacement is written from the app's calls. FinalDb uses the marked field as the table's key.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注主键字段；没有标注时FinalDb用名为id的字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
