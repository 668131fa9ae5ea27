/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
