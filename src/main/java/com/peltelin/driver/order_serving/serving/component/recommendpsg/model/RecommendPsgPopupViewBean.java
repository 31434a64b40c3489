/*
 * A plain Serializable holder for the popup's title and content; both are null until set.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

import java.io.Serializable;

/**
 * What the recommended-passenger popup shows.
 */
public class RecommendPsgPopupViewBean implements Serializable {

    public String title;

    public String content;
}
