package com.velnedor.commonui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * Description: String array adapter that sets selected / unselected background shapes on list items
 */
public class BaseStringArrayAdapter extends ArrayAdapter<String>
{  
    // Class members
    private int selectedItemBackShapeResID, unselectedItemBackShapeResID;
    /**
     * Read once when the class loads, so every getView call tests the same release string.
     */
    private static final String OS_VERSION = Build.VERSION.RELEASE;
    
    // Declare view variable
    private View currentView;
    
    /** Constructor */
    public BaseStringArrayAdapter(Context context, int textViewResourceId, String[] adapterObjects,
                                  int selectedItemBackShapeResID, int unselectedItemBackShapeResID)
    {
        // Initialize class data
        super(context, textViewResourceId, adapterObjects);
        // Background resource IDs applied to item views in getView; item 0 always gets the
        // selected shape.
        this.selectedItemBackShapeResID = selectedItemBackShapeResID;
        this.unselectedItemBackShapeResID = unselectedItemBackShapeResID;
    }

    /** Get view for list item and set its background shape depending on Android version */ 
    @Override
    public View getView(int index, View convertView, ViewGroup parent) 
    {
        // Get list item view
        currentView = super.getView(index, convertView, parent);
        
        // Set list item background shape
        if(OS_VERSION.startsWith("4.1"))
        {
            // Only set head item background
            if (index == 0)
                currentView.setBackgroundResource(selectedItemBackShapeResID);
            else
                currentView.setBackgroundResource(unselectedItemBackShapeResID);
        }
        else
        {
            // Keep list item back shape in line with the selection state
            if (currentView.isSelected() || index == 0)
            {
                // Step 1 : set to selected back shape for the selected item
                currentView.setBackgroundResource(selectedItemBackShapeResID);
                
                // Step 2 : set the item 0 back shape to unselected shape resID when item 0 is not selected
                View headView = getHeadChild(parent);
                if(index != 0 && headView != null) 
                    headView.setBackgroundResource(unselectedItemBackShapeResID);
            }
            else
                currentView.setBackgroundResource(unselectedItemBackShapeResID);
        }
        // currentView keeps only the view most recently returned; every call overwrites it.
        return currentView;
    }

    /** Get the attached child view showing item 0, or null when it is not on screen */
    private static View getHeadChild(ViewGroup parent)
    {
        int headIndex = parent instanceof AdapterView
                ? -((AdapterView<?>) parent).getFirstVisiblePosition() : 0;
        return parent.getChildAt(headIndex);
    }
}
