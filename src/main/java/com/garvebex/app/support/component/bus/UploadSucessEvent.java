/*
 * Empty bus event; its type alone signals a completed upload.
 */
package com.garvebex.app.support.component.bus;

public class UploadSucessEvent {

}
