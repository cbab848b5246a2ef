package resuri;

/** Address of an app resource by kind and name, e.g. "drawable://icon_emoji". */
public enum ResourceType {
    DRAWABLE("drawable");

    private final String scheme;

    ResourceType(String scheme) {
        this.scheme = scheme;
    }

    public String toUri(String name) {
        return scheme + "://" + name;
    }
}
