// Stand-in for Filament gltfio (com.google.android.filament.gltfio): reads a GLB (or glTF JSON) buffer, checks its
// header and JSON and takes the bounds from the POSITION accessors; nothing is uploaded or drawn. Like the real loader,
// createAsset answers null for data it can't parse.
package com.google.android.filament.gltfio;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Unlike Filament, the constructor ignores the engine, material provider and entity manager, and
 * destroyAsset and destroy free nothing, because no native asset is ever created; createAsset also
 * makes no entities and loads no textures or buffers, and only takes the bounds from the JSON.
 */
public class AssetLoader {
    private static final int GLB_MAGIC = 0x46546C67;  // "glTF"
    private static final int CHUNK_JSON = 0x4E4F534A; // "JSON"

    public AssetLoader(Engine engine, MaterialProvider provider, EntityManager entities) { }

    public FilamentAsset createAsset(Buffer buffer) {
        ByteBuffer data = ((ByteBuffer) buffer).duplicate().order(ByteOrder.LITTLE_ENDIAN);
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        String json = jsonOf(bytes);
        if (json == null) return null;
        try {
            return new FilamentAsset(bounds(new JSONObject(json)));
        } catch (JSONException e) {
            return null;
        }
    }

    public void destroyAsset(FilamentAsset asset) { }

    public void destroy() { }

    private static String jsonOf(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length >= 20 && b.getInt(0) == GLB_MAGIC) {
            int length = b.getInt(8);
            int chunkLength = b.getInt(12);
            if (b.getInt(4) != 2 || length > bytes.length || b.getInt(16) != CHUNK_JSON
                    || chunkLength < 0 || 20 + chunkLength > length) return null;
            return new String(bytes, 20, chunkLength, StandardCharsets.UTF_8);
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? text : null;
    }

    private static Box bounds(JSONObject gltf) throws JSONException {
        gltf.getJSONObject("asset");
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        boolean any = false;
        JSONArray meshes = gltf.optJSONArray("meshes");
        JSONArray accessors = gltf.optJSONArray("accessors");
        for (int m = 0; meshes != null && accessors != null && m < meshes.length(); m++) {
            JSONArray primitives = meshes.getJSONObject(m).getJSONArray("primitives");
            for (int p = 0; p < primitives.length(); p++) {
                JSONObject attributes = primitives.getJSONObject(p).getJSONObject("attributes");
                if (!attributes.has("POSITION")) continue;
                JSONObject accessor = accessors.getJSONObject(attributes.getInt("POSITION"));
                JSONArray lo = accessor.optJSONArray("min");
                JSONArray hi = accessor.optJSONArray("max");
                if (lo == null || hi == null) continue;
                for (int i = 0; i < 3; i++) {
                    min[i] = Math.min(min[i], (float) lo.getDouble(i));
                    max[i] = Math.max(max[i], (float) hi.getDouble(i));
                }
                any = true;
            }
        }
        if (!any) return new Box();
        float[] center = new float[3];
        float[] half = new float[3];
        for (int i = 0; i < 3; i++) {
            center[i] = (min[i] + max[i]) / 2f;
            half[i] = (max[i] - min[i]) / 2f;
        }
        return new Box(center, half);
    }
}
