/*
 * Singleton ICellManager that turns TelephonyManager.getAllCellInfo into a
 * LocationServiceRequest.Cell. The first registered cell with a positive id becomes the serving
 * cell, and every other positive id becomes a neighbour. Only LTE, WCDMA and GSM cells yield ids;
 * other kinds are skipped. destroy clears the singleton, so the next getInstance builds a fresh
 * one.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.didichuxing.bigdata.dp.locsdk.ICellManager;

import java.util.List;

/** Reads the cells from the host's TelephonyManager; without location permission none are seen. */
public class CellManager implements ICellManager {
    private static CellManager instance;
    private final TelephonyManager telephonyManager;

    private CellManager(Context context) {
        // Taken from the application context, so an Activity passed to getInstance is not kept.
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized CellManager getInstance(Context context) {
        if (instance == null) {
            instance = new CellManager(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    @Override
    public LocationServiceRequest.Cell getCell() {
        LocationServiceRequest.Cell cell = new LocationServiceRequest.Cell();
        List<CellInfo> infos;
        try {
            infos = telephonyManager != null ? telephonyManager.getAllCellInfo() : null;
        } catch (SecurityException e) {
            infos = null;
        }
        if (infos == null) {
            return cell;
        }
        for (CellInfo info : infos) {
            long id = cellId(info);
            // Ids of zero or below are skipped, and cellId returns 0 for cell kinds it does not
            // handle.
            if (id <= 0) {
                continue;
            }
            // A zero cellid_bsid stands for not yet set, so only the first registered cell is
            // served. For example, registered 101, then registered 202, then unregistered 303
            // gives serving 101 and neighbours 202 and 303.
            if (info.isRegistered() && cell.cellid_bsid == 0) {
                cell.cellid_bsid = id;
            } else {
                cell.neighcells.add(id);
            }
        }
        return cell;
    }

    private static long cellId(CellInfo info) {
        if (info instanceof CellInfoLte) {
            CellIdentityLte identity = ((CellInfoLte) info).getCellIdentity();
            return identity.getCi();
        }
        if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma identity = ((CellInfoWcdma) info).getCellIdentity();
            return identity.getCid();
        }
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm identity = ((CellInfoGsm) info).getCellIdentity();
            return identity.getCid();
        }
        return 0;
    }

    @Override
    public void destroy() {
        // Locks the class, the same monitor the static synchronized getInstance uses, and clears
        // the slot only if this is still the stored instance.
        synchronized (CellManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
