/*
 * Abstract callbacks for start, failure, and success carrying a JSON string; subclasses must
 * implement all three.
 */
package com.garvebex.app.myinterface;

public abstract class JsonInterface{
    public abstract void onStarted();
    public abstract void onnFailed();
    public abstract void onSuceess(String json);}
