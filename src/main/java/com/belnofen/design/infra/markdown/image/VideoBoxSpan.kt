/*
 * A final ImageBoxSpan subclass with no added members, distinct only by its type.
 */
package com.belnofen.design.infra.markdown.image

class VideoBoxSpan : ImageBoxSpan() {

}
