/*
 * Opens a socket at a URL string, which may fail on a malformed URI, and closes it.
 */
package com.rallevel.workflow.receiver;

import java.net.URISyntaxException;

public interface SocketService {

    void open(String url) throws URISyntaxException;

    void close();

}
