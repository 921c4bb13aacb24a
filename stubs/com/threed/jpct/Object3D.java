// Stand-in for jPCT-AE's Object3D (3D engine not served here): the triangles of an object and its
// transforms, rotation about its center followed by translation. Material settings are only kept.
package com.threed.jpct;

public class Object3D {
    private final Mesh mesh = new Mesh();
    private final Matrix rotation = new Matrix();
    private final SimpleVector translation = new SimpleVector();
    private SimpleVector center = new SimpleVector();
    String texture;
    int alpha = 255, transparency = -1, lighting;
    boolean specularLighting;
    RGBColor additionalColor;

    /**
     * maxTriangles is ignored here, while jPCT's Object3D sizes its triangle storage from it.
     */
    public Object3D(int maxTriangles) {
    }

    public int addTriangle(SimpleVector a, float ua, float va, SimpleVector b, float ub, float vb,
                           SimpleVector c, float uc, float vc) {
        mesh.vertices.add(a);
        mesh.vertices.add(b);
        mesh.vertices.add(c);
        return mesh.vertices.size() / 3 - 1;
    }

    public Mesh getMesh() { return mesh; }

    public void setTexture(String name) { texture = name; }

    /**
     * Does nothing here, whereas jPCT frees data that is needed only if the object is modified
     * later.
     */
    public void strip() {
    }

    /** Takes the middle of the bounding box as the center that rotations turn about. */
    public void build() {
        float[] box = mesh.getBoundingBox();
        center = new SimpleVector((box[0] + box[1]) / 2, (box[2] + box[3]) / 2, (box[4] + box[5]) / 2);
    }

    public void translate(float x, float y, float z) {
        translation.set(translation.x + x, translation.y + y, translation.z + z);
    }

    public void translate(SimpleVector v) {
        translate(v.x, v.y, v.z);
    }

    public void rotateX(float angle) { rotation.rotate(angle, 1, 2); }

    public void rotateY(float angle) { rotation.rotate(angle, 2, 0); }

    /** The center in object space. */
    public SimpleVector getCenter() {
        return new SimpleVector(center.x, center.y, center.z);
    }

    public SimpleVector getTransformedCenter() {
        SimpleVector v = getCenter();
        v.matMul(getWorldTransformation());
        return v;
    }

    public Matrix getWorldTransformation() {
        Matrix m = new Matrix();
        m.translate(-center.x, -center.y, -center.z);
        m.matMul(rotation);
        m.translate(center.x + translation.x, center.y + translation.y, center.z + translation.z);
        return m;
    }

    public void setAlpha(int alpha) { this.alpha = alpha; }

    public void setTransparency(int transparency) { this.transparency = transparency; }

    public void setLighting(int mode) { lighting = mode; }

    public void setSpecularLighting(boolean on) { specularLighting = on; }

    public void setAdditionalColor(RGBColor color) { additionalColor = color; }
}
