// Stand-in for jPCT-AE's TextureManager (3D engine not served here): the shared name -> texture map.
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared name-to-texture map; compress does nothing here, unlike jPCT-AE, which compresses
 * stored textures.
 */
public class TextureManager {
    private static final TextureManager INSTANCE = new TextureManager();
    private final Map<String, Texture> textures = new HashMap<String, Texture>();

    public static TextureManager getInstance() { return INSTANCE; }

    public synchronized boolean containsTexture(String name) { return textures.containsKey(name); }

    public synchronized void addTexture(String name, Texture texture) {
        if (textures.containsKey(name)) {
            throw new RuntimeException("A texture named " + name + " exists already");
        }
        textures.put(name, texture);
    }

    public synchronized void replaceTexture(String name, Texture texture) { textures.put(name, texture); }

    public synchronized Texture getTexture(String name) { return textures.get(name); }

    /** Nothing to compress without GL. */
    public void compress() {
    }
}
