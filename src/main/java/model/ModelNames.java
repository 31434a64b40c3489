/*
 * Annotation type, kept only in source, whose two constants give model name strings.
 */
package model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModelNames {

  String tensorFlowName = "TensorFlow";
  String dnCnnName = "DNCNN";

}
