/*
 * Names the four suits; Home uses their text as the suit part of card names such as king_heart.
 */
package com.kh.cards;

enum Type
{
	club,diamond,heart,spade;
}
