/*
 * Empty marker annotation with no elements; Video places it on its parcel members.
 */
package com.media.RusTV.service;

public @interface KeepMember 
{
}
