/*
 * Stores a formula string plus the character positions to render as subscript or superscript;
 * toString emits the HTML form.
 */
package com.de.dirk.minerals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineralFormula implements Serializable{

	private static final long serialVersionUID = 7039703416687529676L;
	
	private final String formula;
	private final List<Integer> sup = new ArrayList<Integer>();
	private final List<Integer> sub = new ArrayList<Integer>();
	
	
	public MineralFormula(String formula) {
		super();
		this.formula = formula;
	}
	
	/**
	 * Marks positions index through index+length-1; a length of 0 marks nothing.
	 */
	public void addSub(int index, int length){
		for(int i = index; i < index+length; i++){
			sub.add(i);
		}		
	}
	
	public void addSup(int index, int length){
		for(int i = index; i < index+length; i++){
			sup.add(i);
		}		
	}

	/**
	 * Each marked character gets its own tag pair, and subscript takes precedence; for example,
	 * "H2O" with addSub(1,1) gives H<sub>2</sub>O.
	 */
	public String toString(){
		String out = "";
		for(int i=0; i < formula.length(); i++){
			if(sub.contains(i)){
				out += "<sub>" +formula.charAt(i)+"</sub>";
			} else if(sup.contains(i)){
				out += "<sup>" +formula.charAt(i) + "</sup>";
			} else {
				out += formula.charAt(i);
			}
		}
		
		return out;
	}

	public String getFormula() {
		return formula;
	}	
	
	
}
