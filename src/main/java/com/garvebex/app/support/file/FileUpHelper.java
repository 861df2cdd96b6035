/*
 * Declares the callback through which an upload reports bytes sent, completion and the wait for
 * the server's reply.
 */
package com.garvebex.app.support.file;

public class FileUpHelper {

    public interface ProgressListener {
        /**
         * 发送字节
         *
         * @param transferredBytes
         */
        public void transferred(long transferredBytes);

        public void completed();

        /**
         * 等待服务器响应
         */
        public void waitServerResponse();
    }

}
