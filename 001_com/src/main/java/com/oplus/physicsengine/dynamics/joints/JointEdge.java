/*
 * Ties one body to one joint, with next and prev pointing to other edges; all four start null.
 */
package com.oplus.physicsengine.dynamics.joints;

import com.oplus.physicsengine.dynamics.Body;

public class JointEdge {
    public Body body;
    public Joint2 joint;
    public JointEdge next;
    public JointEdge prev;

    public JointEdge() {
        this.body = null;
        this.joint = null;
        this.next = null;
        this.prev = null;
    }
}
