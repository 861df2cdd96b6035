// Plain stand-in for Umeng push's ITagManager: holds the Result of a tag call.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;
    }
}
