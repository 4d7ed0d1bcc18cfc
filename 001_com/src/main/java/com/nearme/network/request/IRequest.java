/*
 * Base request type: subclasses supply the URL and the result DTO class.
 */
package com.nearme.network.request;

public abstract class IRequest {
    
    public abstract Class<?> getResultDtoClass();
    
    public abstract String getUrl();
}
