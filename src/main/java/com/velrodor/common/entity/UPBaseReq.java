/*
 * Generic request wrapper that carries one payload object in stReq.
 */
package com.velrodor.common.entity;

public class UPBaseReq<T> extends UPBaseBean {
    T stReq;


    public T getStReq() {
        return stReq;
    }

    public void setStReq(T stReq) {
        this.stReq = stReq;
    }
}
