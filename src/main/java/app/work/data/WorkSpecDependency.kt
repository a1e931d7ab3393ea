/*
 * Pairs a work spec id with a prerequisite id.
 */
package app.work.data

class WorkSpecDependency (
    val workSpecId: String,
    val prerequisiteId: String,
)
