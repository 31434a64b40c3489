package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** The host's own network location; the NLP manager keeps a place for it but asks its own service. */
public class OSNLPManager {
}
