// Stand-in for io.rong.imlib.model.Discussion of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A discussion (ad-hoc group) kept by the IM cloud: id, name and members.
 */
public class Discussion {

    private String id;
    private String name;
    private List<String> memberIdList;

    public Discussion(String id, String name, List<String> memberIdList) {
        this.id = id;
        this.name = name;
        this.memberIdList = new ArrayList<String>(memberIdList);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
