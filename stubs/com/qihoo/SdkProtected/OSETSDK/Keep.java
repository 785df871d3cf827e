/*
 * Stand-in for the packer's keep marker (com.qihoo.SdkProtected.OSETSDK.Keep): marks classes the
 * packer leaves unchanged; it does nothing here.
 */
package com.qihoo.SdkProtected.OSETSDK;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Keep {
}
