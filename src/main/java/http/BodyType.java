package http;

/**
 * The HTTP method a request is sent with; RequestBuilder.setMethod picks it from the method's name.
 */
public enum BodyType {
    GET,
    POST,
    PUT,
    DELETE,
    OPTIONS,
    HEAD,
    PATCH
}
