/*
 * Copies the background and arrow picture URLs of an enlarged-map record into a plain holder.
 */
package z2;

import com.didi.hawiinav.swig.RGDIEnlargeMap_t;

public class EnlargeMapInfo {
    public String arrowPicUrl;
    public String backPicUrl;

    /**
     * Each URL goes through NavModels.truncate with a limit of 512.
     */
    public static EnlargeMapInfo fromMap(RGDIEnlargeMap_t rgdiEnlargeMap_t){
       EnlargeMapInfo model = new EnlargeMapInfo();
       model.backPicUrl = NavModels.truncate(rgdiEnlargeMap_t.getBkPicUrl(),512);
       model.arrowPicUrl = NavModels.truncate(rgdiEnlargeMap_t.getArrowPicUrl(),512);
       return  model;
    }

    @Override
    public String toString() {
        return "arrowPicUrl:" + this.arrowPicUrl + ",backPicUrl:" + this.backPicUrl;
    }
}
