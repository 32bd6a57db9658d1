/*
 * Plain mutable record for one program guide entry, read and written through getters and setters
 * that do no validation.
 */
package com.media.RusTV;

import android.graphics.Color;

public class EpgProgram {

    private long id;
    private long startTime;
    private String title;
    private String url;
    private int index;
    private String description;
    private String iconUrl;
    private boolean selected ;
    private boolean visible ;    
    private int color;
    
    /**
     * The defaults mark an unset entry: id, start time and index are -1, strings are empty rather
     * than null, both flags are false and the color is black.
     */
    EpgProgram(){
    	id=-1;
        startTime=-1;
        title="";
        url="";
        index=-1;
        description="";
        iconUrl="";        
        selected=false;
        visible=false;
        color = Color.BLACK;
    }
    
    public void setId(long value){ 
    	id = value;
    }
    
    public void setStartTime(long value){ 
    	startTime = value;
    }   
    
    /**
     * Setters accept null, and a getter then returns null even though the constructor never leaves
     * a field null.
     */
    public void setTitle(String value){ 
        title = value;
    }
    
    public String getTitle()
    {    	
    	return title;
    }
    
    public void setDescription(String value){ 
    	description = value;
    }   
    
    public void setIcon(String value){ 
    	iconUrl = value;
    }   
    
    public void setIndex(int value)
    { 
    	index = value;
    }   
    
    public void setSelected(boolean selected)
    { 
    	this.selected = selected;
    }   
    
    public void setVisible(boolean visible)
    { 
    	this.visible = visible;
    }       
    
    public void setUrl(String url){
    	this.url = url;
    }  
    
    public void setColor(int color){ 
        this.color = color;
    }
        
    public int getColor(){	
    	return color;
    }
    
    public boolean isVisible(){	
    	return visible;
    }    
    
    public String getDescription()
    {
        return description;
    }
    
    public String getIconUrl(){ 
    	return iconUrl;
    }
    
    public String getUrl()
    {
        return url;
    }        
    
    public long getStartTime()
    {
    	return startTime;
    }
    
    public long getId()
    {
    	return id;
    }
    
    public boolean isSelected(){
    	return selected;
    }
    
    public int getIndex(){
    	return index;
    }  
}
