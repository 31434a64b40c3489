/*
 * greenDAO session for the download database that exposes a single DAO, the one for DownloadDbInfo
 * rows. The constructor builds that DAO from a per-session copy of its config and registers it
 * with the base session, and clear() empties that copy's identity cache.
 */
package downloaddb;

import com.didichuxing.download.greendao.DownloadDbInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    public final DownloadDbInfoDao downloadDbInfoDao;

    public final DaoConfig downloadDbInfoDaoConfig;

    public DaoSession(Database db, IdentityScopeType type
            , Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope separate from the shared config in the map;
        // a map without a DownloadDbInfoDao entry makes get return null and clone throw.
        downloadDbInfoDaoConfig = daoConfigMap.get(DownloadDbInfoDao.class).clone();
        downloadDbInfoDaoConfig.initIdentityScope(type);

        downloadDbInfoDao = new DownloadDbInfoDao(downloadDbInfoDaoConfig, this);
        registerDao(DownloadDbInfo.class, downloadDbInfoDao);
    }


    /**
     * Only the identity cache is emptied; database rows are untouched.
     */
    public void clear() {
        downloadDbInfoDaoConfig.clearIdentityScope();
    }

    public DownloadDbInfoDao getDownloadDbInfoDao() {
        return downloadDbInfoDao;
    }
}
