package entity;

import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Row of one city's cached data; getPoiList, update, delete and refresh throw DaoException until
 * setDaoSession has attached a non-null session.
 */
public class SingleCityDataEntity {

    public Long id;
    public long updateTime;
    public long cityId;
    public String cityName;

    public List<PoiEntity> poiList;

    /** Used to resolve relations */
    public transient db.DaoSession daoSession;

    /** Used for active entity operations. */
    public transient SingleCityDataEntityDao dao;

    public void setId(Long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    public List<PoiEntity> getPoiList() {
        // The query runs outside the lock, so two threads may both query; the second check keeps
        // whichever list landed first.
        if (poiList == null) {
            final db.DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads the POIs keyed by this entity's id; a null id still goes to the query.
            List<PoiEntity> poiListNew = daoSession.getPoiEntityDao()
                    ._querySingleCityDataEntity_PoiList(id);
            // Locks on this, the same monitor as the synchronized resetPoiList, so a reset cannot
            // interleave with the assignment.
            synchronized (this) {
                if (poiList == null) {
                    poiList = poiListNew;
                }
            }
        }
        return poiList;
    }

    /**
     * Called by internal mechanisms, do not call yourself.
     */
    public void setDaoSession(db.DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: dao becomes null and update, delete and refresh then
        // throw.
        dao = daoSession != null ? daoSession.getSingleCityDataEntityDao() : null;
    }

    public long getCityId() {
        return this.cityId;
    }
    public String getCityName() {
        return this.cityName;
    }
    /**
     * Resets a to-many relationship, making the next get call to query for a
     * fresh result.
     */
    public synchronized void resetPoiList() {
        // Only the cached list is dropped; stored POI rows are left as they are.
        poiList = null;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity
     * context.
     */
    public void update() {
        // Checks dao rather than daoSession; both are set together by setDaoSession.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity
     * context.
     */
    public void delete() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity
     * context.
     */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getId() {
        return this.id;
    }

    public SingleCityDataEntity(Long id, long updateTime, long cityId,
            String cityName) {
        this.id = id;
        this.updateTime = updateTime;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public SingleCityDataEntity() {
    }
    
    @Override
    public String toString() {
        String poiName = "null";
        // Reads the field directly, so toString never triggers a database query and prints null
        // when the list is not loaded.
        if (!com.sdk.address.fastframe.CollectionUtil.isEmpty(poiList)) {
            poiName = "";
            for (PoiEntity item : poiList) {
                // Names are joined with no separator, so "A" and "B" print as "AB".
                poiName += item.getName();
            }
        }
        return "SingleCityDataEntity{" +
                "id=" + id +
                ", poiList='" + poiName +
                "'}";
    }
}
