/*
 * Sink contract: doAppend receives each LoggingEvent, and close releases the sink.
 */
package com.framework.gloria.log;

public interface LogAppend {

    public void close();
    
    public void doAppend(LoggingEvent event);

}
