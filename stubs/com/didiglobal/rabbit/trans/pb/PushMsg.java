// Stand-in for the Rabbit SDK (not served): a push message of Rabbit's long-connection transport, which is not rebuilt; nothing reads its fields.
package com.didiglobal.rabbit.trans.pb;

public class PushMsg {
}
