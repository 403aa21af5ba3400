package unnamed;

/**
 * Intent and argument keys shared by the screens. The data a screen is opened with, or hands back,
 * travels under one key ("extra_data"), whichever of its names the caller writes; further values go
 * under "extra_data1", "extra_data2"...
 */
public class BaseExtra {
    public static final String DATA = "extra_data";
    public static final String data = DATA;
    public static final String EXTRA_DATA = DATA;
    public static final String EXTRA_ITEM = DATA;
    public static final String ID = DATA;
    public static final String H5_URL = DATA;
    public static final String PHOTO_LIST = DATA;
    public static final String PUSH_DATA = DATA;
    public static final String GUIDE_GO_ON_TO_LOGIN = DATA;

    /**
     * Fragment arguments.
     */
    public static final String ARG_VALUE = "arg_value";
    public static final String CALENDAR = "calendar";
    public static final String FOLDER_PATH = "folder_path";
    public static final String IMAGE_PATH = "image_path";
    /** The step number that the register fragments pass to CallbackFragment, which reads ARG_VALUE. */
    public static final String WINDOW_HEIGHT = ARG_VALUE;
}
