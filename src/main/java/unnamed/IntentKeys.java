package unnamed;

/**
 * Intent keys under the name some screens use; the keys are BaseExtra's.
 */
public class IntentKeys extends BaseExtra {
}
