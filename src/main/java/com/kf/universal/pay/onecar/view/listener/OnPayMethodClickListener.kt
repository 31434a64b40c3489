package com.kf.universal.pay.onecar.view.listener

/** Listener of the pay method rows; the sign-guide listener builds on it. */
interface OnPayMethodClickListener
