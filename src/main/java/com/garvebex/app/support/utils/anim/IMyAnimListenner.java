/*
 * Package-private callback that receives an AnimStatus for an animation event.
 */
package com.garvebex.app.support.utils.anim;

interface IMyAnimListenner {
    void onAnimDo(AnimStatus status);
}
