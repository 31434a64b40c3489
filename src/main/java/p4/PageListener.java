package p4;

/**
 * 界面相关监听接口
 */
public interface PageListener {

     /**
      * Called when a page starts; onPageEnd is its counterpart when the page ends.
      */
     void onPageStart();

     /**
      * 页面中出现的各种弹框，是否可被拦截
      * @return 是否可被关闭
      */
     boolean isInterceptable();

     void onPageEnd();
}
