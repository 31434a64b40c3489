package com.didi.tools.ultron.loader

/** Lets the host steer the loader. */
interface Controller
