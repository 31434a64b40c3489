/*
 * Keeps the oids, travel id and last kill timestamp in one named preferences store so they survive
 * a restart. Reads return an empty string or 0 when nothing is stored.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.StorageFacade

object ServingRecoverStorage {

    fun getOids(): String {
        return servingRecoverPrefs.getString("oids", "")
    }

    fun setOids(oid: String) {
        servingRecoverPrefs.putString("oids", oid)
    }

    fun getTravelId(): String {
        return servingRecoverPrefs.getString("travel_id", "")
    }

    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString("travel_id", travelId)
    }

    fun getLastKillTimestamp(): Long {
        return servingRecoverPrefs.getLong("lastkill_timestamp", 0L)
    }

    fun setLastKillTimestamp(timestamp: Long) {
        servingRecoverPrefs.putLong("lastkill_timestamp", timestamp)
    }

    /**
     * Declared after the methods, this is still initialized with the object, before any of its
     * methods can run.
     */
    private val servingRecoverPrefs = StorageFacade.getInstance().getPreferences("ServingRecoverStorage")

}
