/*
 * Animation stages delivered to IMyAnimListenner: start, repeat and end.
 */
package com.garvebex.app.support.utils.anim;

enum AnimStatus {
    start,
    repeat,
    end,
}
