// Stand-in for the security track SDK's cached request (not served): one request kept for a later upload, by priority.
package com.didichuxing.tracklib.cache.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "security_tracker_requests")
public class Request {
    @PrimaryKey
    @NonNull
    public String requestId = "";
    public String json;
    public int priority;
}
