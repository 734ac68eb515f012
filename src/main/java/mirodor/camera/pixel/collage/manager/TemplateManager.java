package mirodor.camera.pixel.collage.manager;

import android.content.Context;
import android.graphics.RectF;

import mirodor.camera.pixel.collage.WB.TemplateRes;
import mirodor.camera.pixel.collage.WB.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid templates for one photo count. A template is written as {direction, n1, n2, ...}:
 * direction 0 stacks rows of n1, n2, ... cells side by side; direction 1 puts columns of n1, n2,
 * ... cells one above the other next to each other. The cells of each row (or column) share its
 * width (or height) equally.
 */
public class TemplateManager implements WBManager {
    private static final int[][][] GRIDS = {
            {},
            {{0, 1}},
            {{0, 2}, {0, 1, 1}},
            {{0, 3}, {0, 1, 1, 1}, {0, 1, 2}, {0, 2, 1}, {1, 1, 2}, {1, 2, 1}},
            {{0, 2, 2}, {0, 4}, {0, 1, 1, 1, 1}, {0, 1, 3}, {0, 3, 1}, {1, 1, 3}, {1, 3, 1}},
            {{0, 2, 3}, {0, 3, 2}, {1, 2, 3}, {1, 3, 2}, {0, 1, 2, 2}, {0, 2, 1, 2}},
            {{0, 3, 3}, {0, 2, 2, 2}, {0, 1, 2, 3}, {0, 3, 2, 1}, {0, 2, 4}, {1, 2, 4}},
            {{0, 3, 4}, {0, 4, 3}, {1, 3, 4}, {1, 4, 3}, {0, 2, 3, 2}, {0, 3, 1, 3}},
            {{0, 4, 4}, {0, 2, 2, 2, 2}, {0, 3, 2, 3}, {1, 3, 2, 3}, {0, 2, 3, 3}},
            {{0, 3, 3, 3}, {0, 2, 3, 4}, {1, 2, 3, 4}, {0, 4, 1, 4}, {0, 2, 2, 2, 3}},
    };

    private final List<TemplateRes> resList = new ArrayList<>();

    public TemplateManager(Context context, int imageCount) {
        if (imageCount < 1 || imageCount >= GRIDS.length) {
            return;
        }
        for (int i = 0; i < GRIDS[imageCount].length; i++) {
            TemplateRes res = new TemplateRes(cells(GRIDS[imageCount][i]));
            res.setContext(context);
            res.setName("grid_" + imageCount + "_" + i);
            resList.add(res);
        }
    }

    private static RectF[] cells(int[] grid) {
        int lines = grid.length - 1;
        int count = 0;
        for (int i = 1; i < grid.length; i++) {
            count += grid[i];
        }
        RectF[] cells = new RectF[count];
        int k = 0;
        for (int line = 0; line < lines; line++) {
            float from = (float) line / lines;
            float to = (float) (line + 1) / lines;
            int n = grid[line + 1];
            for (int j = 0; j < n; j++) {
                float start = (float) j / n;
                float end = (float) (j + 1) / n;
                cells[k++] = grid[0] == 0 ? new RectF(start, from, end, to) : new RectF(from, start, to, end);
            }
        }
        return cells;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    /**
     * Null when the position is out of range, as for a photo count that has no templates.
     */
    @Override
    public TemplateRes getRes(int id) {
        if (id < 0 || id >= resList.size()) {
            return null;
        }
        return resList.get(id);
    }

    @Override
    public TemplateRes getRes(String key) {
        for (TemplateRes res : resList) {
            if (res.getName().equals(key)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String key) {
        return getRes(key) != null;
    }
}
