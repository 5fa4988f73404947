/*
 * A serializable Stack of Activity objects that adds no members of its own.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack extends Stack<Activity> {
	private static final long serialVersionUID = 7978888262828421894L;

}
