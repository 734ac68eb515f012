package mirodor.camera.pixel.collagetemplate.manager;

import android.content.Context;

import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.WB.TemplateRes;
import mirodor.camera.pixel.collagetemplate.WB.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the template resource built from one template model: its size and image cells, kept at
 * the template's own size.
 */
public class TemplateManager implements WBManager {

    private final List<TemplateRes> resList = new ArrayList<>();

    public TemplateManager(Context context, TemplateModel templateModel) {
        TemplateRes res = new TemplateRes();
        res.setContext(context);
        res.setName("template");
        res.setWidth(templateModel.getWidth());
        res.setHeight(templateModel.getHeight());
        res.setImageItems(templateModel.getImageItem());
        resList.add(res);
    }

    @Override
    public TemplateRes getRes(int indexOrder) {
        return resList.get(indexOrder);
    }

    @Override
    public TemplateRes getRes(String name) {
        for (TemplateRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    @Override
    public boolean isRes(String name) {
        return getRes(name) != null;
    }

    @Override
    public int getCount() {
        return resList.size();
    }
}
