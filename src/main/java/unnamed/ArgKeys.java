package unnamed;

/**
 * Keys of the arguments handed to a fragment.
 */
public class ArgKeys {

    /**
     * 列表类型 (an Integer)
     */
    public static final String LIST_TYPE = "list_type";
}
