/*
 * Names the size variants an uploaded avatar or picture can take.
 */
package com.garvebex.app.support.file;

/**
 * 文件上传类型
 *
 */
enum FileType {
    avatar_small, avatar_large,
    picture_thumbnail, picture_bmiddle, picture_large
}
