/*
 * Shows a vertical RecyclerView of materials using MaterialAdapter. The layout is inflated in
 * onCreateView, and the list is filled and attached in onActivityCreated, once getView() returns
 * that layout.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.hita.R;
import com.velnedor.hita.cloud.data.Material;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment extends Fragment {

    private RecyclerView cloudMaterialRecycleView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ui_cloud_material_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        cloudMaterialRecycleView = (RecyclerView) getView().findViewById(R.id.cloud_material_recycle_view);

        // i doubles as the image code, so rows 0, 1 and 2 get the exam, homework and records
        // icons, with titles "title0" to "title2".
        List<Material> materialList = new ArrayList<>();
        for(int i=0; i<3; i++){
            Material material = new Material();
            material.setImage(""+i);
            material.setDate("2018-1-0"+i);
            material.setTitle("title"+i);
            materialList.add(material);
        }

        cloudMaterialRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MaterialAdapter adapter = new MaterialAdapter(getActivity(), materialList, new MaterialAdapterInterface() {
            @Override
            public void onTaskListBack() {

            }
        });
        cloudMaterialRecycleView.setAdapter(adapter);
    }

}
