/*
 * Chains interceptors over a value: process passes it through each registered interceptor in
 * insertion order, each receiving the previous output, and stops as soon as the value becomes
 * null. The copy-on-write list lets interceptors be added or removed while a process loop runs.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class LocBizWraper<T> {

    public List<StrategyInterceptor<T>> interceptors = new CopyOnWriteArrayList<StrategyInterceptor<T>>();

    public LocBizWraper(){
    }

    public void addInterceptor(StrategyInterceptor<T> interceptor){

        // Duplicates, judged by equals, are ignored.
        if(!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public void removeInterceptor(StrategyInterceptor<T> interceptor){

        if(interceptors.contains(interceptor)){
            interceptors.remove(interceptor);
        }
    }

    public T process(T target){

        for(StrategyInterceptor<T> interceptor : interceptors){
            if(target == null){
                break;
            }
            target = interceptor.intercept(target);
        }
        return target;
    }
}
