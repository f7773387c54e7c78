/*
 * Receives each rotation step in degrees and its focal point.
 */
package com.velrodor.common.widget.photoview;

/**
 * 旋转事件监听的对象
 */
interface RotationListener {
    void onRotate(float degrees, float focusX, float focusY);
}
