package com.didi.sdk.business.view.base;

/**
 * Marks the view side of a presenter/view pair.
 */
public interface IBaseView {
}
